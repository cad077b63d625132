package app.keyboard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.keyboard.binding.SettingItemBinding;

/** The settings panel's menu: an icon and a title per entry; a tap reports the entry's id. */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int itemId);
    }

    private final List<SettingsView.MenuItem> items;
    private OnItemClickListener listener;

    public MenuAdapter(List<SettingsView.MenuItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(SettingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        SettingsView.MenuItem item = items.get(position);
        holder.binding.settingIcon.setImageResource(item.iconRes);
        holder.binding.settingName.setText(item.title);
        holder.binding.settingItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, item.itemId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final SettingItemBinding binding;

        MenuHolder(SettingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
