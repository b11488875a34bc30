/*
 * RecyclerView adapter over PostActivity's post list, held by reference: it inflates post_item
 * cells, sets each title, and on a tap starts WebActivity with the whole Post as a serializable
 * extra. Changes to the list appear only after the owner calls a notify method.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Grid cells of the posts; a tap opens the post in WebActivity.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostHolder> {
    private final PostActivity activity;
    private final List<Post> posts;

    public PostAdapter(PostActivity activity, List<Post> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the activity's inflater with attachToRoot false, so the cell gets the grid's layout
        // params without being added twice.
        return new PostHolder(LayoutInflater.from(activity).inflate(R.layout.post_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {
        Post post = posts.get(position);
        holder.title.setText(post.getTitle());
        // The listener is replaced on every bind, so a recycled cell always opens the post it
        // currently shows.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra(WebActivity.EXTRA_POST, post);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final TextView title;

        PostHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.postTitle);
        }
    }
}
